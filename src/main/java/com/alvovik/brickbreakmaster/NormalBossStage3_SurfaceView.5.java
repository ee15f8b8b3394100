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

public class NormalBossStage3_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    /**********************초기화**********************/
    private boolean mDeathOrGameOverSwitch;                     //죽음 및 게임오버 스위치
    private boolean mFreeRevivalSwitch;                         //자유 부활 선택지 스위치
    private boolean mDialogState;                               //다이얼로그 (활성화=true,비활성화=false)
    /**
     * Volatile because the click handler reads this flag on the UI thread while the game thread
     * also uses it.
     */
    private volatile boolean mIsRunnable = false;               //스레드 실행 여부
    private SharedPreferences mSP;
    private int mFreeRevivalCount;                              //자유 부활 재화
    private int mCoin;                                          //코인
    private int mLife;                                          //라이프
    private int mHP;                                            //HP
    private ItemState mItemState = new ItemState();             //아이템 상태

    /**********************LTRB좌표**********************/

    //공
    private Ball mBall;
    private float mBallRadius;
    private float mBallLeft;
    private float mBallTop;
    private float mBallRight;
    private float mBallBottom;

    //패드
    private Pad mPad;
    private float mPadLeft;
    private float mPadTop;
    private float mPadRight;
    private float mPadBottom;
    private float mPadBasicTop;
    private float mPadBasicBottom;
    private float mPadBasicTopLimit;
    private float mPadBasicBottomLimit;
    /**
     * Only 1 (up) and 2 (down) move the pad in setPadLTRB; any other value leaves it where it is.
     */
    private int mPadY_Location; //패드의 y 위치

    //보스
    private NormalBoss3 mBoss;
    private float mBossHeadLeft;
    private float mBossHeadTop;
    private float mBossHeadRight;
    private float mBossHeadBottom;
    private float mBossBodyLeft;
    private float mBossBodyTop;
    private float mBossBodyRight;
    private float mBossBodyBottom;

    //관리
    private TextView mLifeShowText;

    //다이얼로그
    private AlertDialog.Builder mAlertDialogBuilder;
    private AlertDialog mAlertDialog;

    //애드
    private RewardedVideoAd mRewardedVideoAd;

    //게임뷰
    class GameView  extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip
    {
        /**********************좌표데이터**********************/

        public void setBallLTRB(){
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }

        /**
         * Copies the pad edges into fields, then steps the pad one notch vertically unless the
         * length-up item is active.
         */
        public void setPadLTRB(){
            //패드 좌표
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // While the length-up item is active, vertical movement is frozen. mPadBasicTop and
            // mPadBasicBottom keep their last values until it ends.
            if(!mItemState.getItemState_LengthUp()) {

                //패드 위치(1.위쪽, 2.아래쪽)에 따라 상하 이동
                if (mPadY_Location == 1 && mPadTop > mPadBasicTopLimit)
                {
                    // Both edges shift by the same step, so the pad height is unchanged. With a
                    // ball radius of 30 the step is 10 per call. The limit is checked before the
                    // step, so the pad can pass it by up to one step.
                    mPadBasicTop = mPadBasicTop - (mBallRadius/3.0f);
                    mPadBasicBottom = mPadBasicBottom - (mBallRadius/3.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom); //위로 이동
                }
                else if (mPadY_Location == 2 && mPadBottom < mPadBasicBottomLimit)
                {
                    // Mirrors the upward case. Movement stops once the bottom is no longer below
                    // mPadBasicBottomLimit.
                    mPadBasicTop = mPadBasicTop + (mBallRadius/3.0f);
                    mPadBasicBottom = mPadBasicBottom + (mBallRadius/3.0f);
                    mPad.setTopBottom(mPadBasicTop, mPadBasicBottom); //아래로 이동
                }
            }

        }

        //보스 위치
        public void setBossLTRB()
        {
            //헤드
            mBossHeadLeft = mBoss.getHeadLeft();
            mBossHeadTop = mBoss.getHeadTop();
            mBossHeadRight = mBoss.getHeadRight();
            mBossHeadBottom = mBoss.getHeadBottom();

            //바디
            mBossBodyLeft = mBoss.getBodyLeft();
            mBossBodyTop = mBoss.getBodyTop();
            mBossBodyRight = mBoss.getBodyRight();
            mBossBodyBottom = mBoss.getBodyBottom();
        }


        /**********************게임 로직**********************/

        public void gameOverDialog(){
            // Both flags are set before stopping so the rest of the game sees the death state as
            // soon as the loop halts.
            mDialogState = true;        //다이얼로그 활성화
            mDeathOrGameOverSwitch = true;  //죽음 및 게임오버 스위치 활성화

            gameStop();             //러닝 중지

            try {
                // Blocks the calling thread for one second before the dialog is queued. An
                // interrupt is swallowed and only ends the wait early.
                Thread.sleep(1000);
            } catch (InterruptedException e) { }

            // Dialog views must be created and shown on the UI thread, not the game thread.
            runOnUiThread(new Runnable() {//UI 스레드에서 다이얼로그 생성
                @Override

                public void run() {

                    final LinearLayout linear = new LinearLayout(getContext());
                    linear.setOrientation(LinearLayout.VERTICAL);
                    linear.setGravity(Gravity.CENTER);

                    RadioGroup group = new RadioGroup(getContext());

                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());

                    // The option list differs by branch, so rb1 means free revival in one case and
                    // ad revival in the other. The click handler repeats this exact test to map
                    // buttons back to options, so both tests must stay identical.
                    if(mFreeRevivalSwitch && mFreeRevivalCount > 0)
                    {
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));  rb1.setTextSize(20);
                        rb2.setText(getString(R.string.Restart));                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.GoToMain));                       rb3.setTextSize(20);
                        linear.addView(group);
                    }
                    else
                    {
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);
                        rb1.setText(getString(R.string.AdRevive));                            rb1.setGravity(Gravity.CENTER); rb1.setTextSize(20);
                        // 350 is the coin price of revival and must match the check and deduction
                        // in the click handler.
                        rb2.setText(getString(R.string.CoinRevive, 350, mCoin));      rb2.setGravity(Gravity.CENTER); rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));                             rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));                            rb4.setTextSize(20);
                        linear.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linear);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The OK button gets a null listener here and is replaced after show(). The
                    // replacement closes the dialog only on success, so a failed ad or coin
                    // revival keeps it open.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK),null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false); //바깥쪽 터치금지
                    mAlertDialog.show();

                    // getButton returns the button only after show() has run.
                    Button dialogPositiveButton = (mAlertDialog).getButton(AlertDialog.BUTTON_POSITIVE);

                    dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(mFreeRevivalSwitch && mFreeRevivalCount > 0)
                            {
                                if (rb1.isChecked())
                                {
                                    // Revival resets life to the stored "Life" value (1 if
                                    // missing) and HP to "HP" (3 if missing), not to the values
                                    // before death.
                                    mFreeRevivalCount--;
                                    mDialogState = false;                //다이얼로그 비활성화
                                    mDeathOrGameOverSwitch = false;      //죽음 및 게임오버 스위치 비활성화

                                    //공이 아래로 향하고 있으면 위로 방향 전환
                                    if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                                    //최대 라이프로 복구
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                    //최대 HP로 복구
                                    mHP = mSP.getInt("HP", 3);

                                    //부활복귀
                                    if (mIsRunnable == false) {
                                        // Starts the loop only if it is not already running, so
                                        // revival never launches a second game thread.
                                        gameStart();   //게임시작
                                    }

                                    mAlertDialog.cancel();  //alertDialog 종료
                                }
                                else if(rb2.isChecked())
                                {
                                    soundRelease();         //소리제거
                                    musicStop();

                                    mAlertDialog.cancel();
                                    // Restarts by launching this same activity without animation
                                    // and then ending the current one. Sound and music are
                                    // released first.
                                    Intent intent = new Intent(NormalBossStage3_SurfaceView.this, NormalBossStage3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition( 0, 0);
                                    activityEnd();
                                }
                                else if(rb3.isChecked()){
                                    soundRelease();         //소리제거
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalBossStage3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back
                                    // cannot return to this stage. "Intro" false is passed to the
                                    // main screen.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                            else
                            {
                                if (rb1.isChecked())
                                {
                                    // No state is restored on this path and the dialog is not
                                    // cancelled here.
                                    if (mRewardedVideoAd.isLoaded()) { //애드 확인 후 표시
                                        mRewardedVideoAd.show();
                                    }
                                    else
                                    {
                                        // If the ad is not ready, the label shows the failure text
                                        // and a new load is requested. Pressing OK again retries.
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                }
                                else if(rb2.isChecked())
                                {
                                    // Exactly 350 coins is enough. With 400 coins, 50 remain after
                                    // revival.
                                    if(mCoin >= 350) //코인이 충분하면
                                    {
                                        mCoin -= 350;
                                        mDialogState = false;                //다이얼로그 비활성화
                                        mDeathOrGameOverSwitch = false;      //죽음 및 게임오버 스위치 비활성화

                                        //공이 아래로 향하고 있으면 위로 방향 전환
                                        if(mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());

                                        //최대 라이프로 복구
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                                        //최대 HP로 복구
                                        mHP = mSP.getInt("HP", 3);

                                        //부활복귀
                                        if (mIsRunnable == false) {
                                            gameStart();   //게임시작
                                        }

                                        mAlertDialog.cancel(); //alertDialog 종료
                                    }
                                    else
                                    {
                                        // With too few coins, only the label changes and the
                                        // dialog stays open for another choice.
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                }
                                else if(rb3.isChecked())
                                {
                                    soundRelease();         //소리제거
                                    musicStop();

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage3_SurfaceView.this, NormalBossStage3_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition( 0, 0);
                                    activityEnd();
                                }
                                else if(rb4.isChecked())
                                {
                                    soundRelease();         //소리제거
                                    musicStop();

                                    mAlertDialog.cancel();

                                    Intent intent = new Intent(NormalBossStage3_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }
    }
}
