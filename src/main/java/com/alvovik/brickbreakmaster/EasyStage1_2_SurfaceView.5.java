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

public class EasyStage1_2_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private SharedPreferences mSP;//프리퍼런스 모음(목숨, 체력 등)
    private ItemState mItemState = new ItemState();//아이템 상태(특정한 아이템이 있는지 없는지, 기능을 켜야 하는지, 꺼야 하는지 등등을 확인해 주는 객체)
    private Ball mBall;//공 객체 선언
    private Pad mPad;//패드 객체 선언
    private AlertDialog.Builder mAlertDialogBuilder;//여러가지 대화상자를 출력하기 위한 대화상자 빌더
    private AlertDialog mAlertDialog;//빌더로 설정한 것들로 만든 대화상자
    private RewardedVideoAd mRewardedVideoAd;//보상형 동영상 광고

    private volatile boolean mIsRunnable;//스레드가 돌아가고 있는지 아닌지를 확인하는 변수
    private boolean mDeathOrGameOverSwitch;//게임 오버가 됬는지 아닌지를 확인하는 변수
    private boolean mDialogState;//대화상자가 화면에 있는지 없는지를 확인하는 변수
    private boolean mFreeRevivalSwitch;//무료부활 기능(true면 무료부활을 사용하고, false면 무료부활을 쓰지 않는 스테이지인 것이 된다)
    private int mFreeRevivalCount;//무료부활하는 기능의 부활 횟수
    private int mPadY_Location;//1이면 패드가 위쪽으로, 2면 아래쪽으로 이동한다.

    private TextView mLifeShowText;//목숨을 표시하기 위한 텍스트 뷰
    private int mLife;//목숨
    private int mHP;//패드 체력
    private int mCoin;//보유중인 코인 양
    private float mBallRadius;//공의 반지름
    private float mBallLeft;//공의 왼쪽 거리
    private float mBallTop;//공의 위쪽 거리
    private float mBallRight;//공의 오른쪽 거리
    private float mBallBottom;//공의 아래쪽 거리
    private float mPadLeft;//패드의 왼쪽 거리
    private float mPadTop;//패드의 위쪽 거리
    private float mPadRight;//패드의 오른쪽 거리
    private float mPadBottom;//패드의 아래쪽 거리
    private float mPadBasicTop;//패드의 기본 위쪽 거리(화면의 위쪽에서부터 패드의 top거리)
    private float mPadBasicBottom;//패드의 기본 아래쪽 거리(화면의 위쪽에서부터 패드의 bottom거리)
    private float mPadBasicTopLimit;//패드가 위쪽으로 움직일 수 있는 한계 거리
    private float mPadBasicBottomLimit;//패드가 아래쪽으로 움직일 수 있는 한계 거리
    private boolean mNormalBoss2_ClearSwitch;//켜져 있으면 패드를 한계선까지 위아래로 움직이게 하는 스위치

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {



        /**
         * Ends a run. It stops the game, waits, then builds the revive dialog on the UI thread,
         * since views and dialogs must be created there. Both flags stay true until a revive path
         * in the OK handler resets them.
         */
        public void gameOverDialog() {
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();//게임을 중지시킨다.
            try{
                // This blocks the calling thread, so the dialog appears one second after the stop.
                // An interrupt is swallowed and only cuts the wait short.
                Thread.sleep(1000L);//1초 동안 스레드를 멈춘다.
            } catch(InterruptedException e) {

            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);

                    final RadioGroup rg = new RadioGroup(getContext());
                    //무료부활/광고부활, 코인부활, 다시하기, 메인으로 가기
                    final RadioButton rb1 = new RadioButton(getContext());
                    final RadioButton rb2 = new RadioButton(getContext());
                    final RadioButton rb3 = new RadioButton(getContext());
                    final RadioButton rb4 = new RadioButton(getContext());//광고부활  코인부활  다시하기  메인으로
                    // This branch decides what each button means. Here rb1 is free revive, rb2
                    // restart and rb3 main, and rb4 is never added. The OK handler repeats the
                    // same test, so both conditions must stay identical or the choices get mixed
                    // up.
                    if(mFreeRevivalSwitch == true && mFreeRevivalCount > 0) {//무료 부활 기능을 쓰는 스테이지라면서 무료부활 횟수가 1이상 남아 있으면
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

                        linearLayout.addView(rg);//라디오 버튼들을 담을 리니어 레이아웃에 rg 버튼리스트를 넣음
                    } else {//무료부활기능을 쓰지 않거나, 무료부활기능을 쓰는 스테이지지만 남은 무료 부활 횟수가 없는 상황
                        rg.addView(rb1);
                        rg.addView(rb2);
                        rg.addView(rb3);
                        rg.addView(rb4);
                        rg.setGravity(Gravity.CENTER);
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

                        linearLayout.addView(rg);//라디오 버튼들을 담을 리니어 레이아웃에 rg 버튼리스트를 넣음
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(linearLayout);//대화상자에 리니어 레이아웃을 구성
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    // The listener is null here and gets replaced after show(). A custom click
                    // listener on the button stops the dialog from closing on every press, so the
                    // failure paths can change a label and keep it open.
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);//뒤로 가기로 대화상자가 취소되지 않도록 하고, OK 버튼을 만든다.
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);//대화상자 밖을 눌러도 취소가 되지 않도록 한다.
                    mAlertDialog.show();
                    // getButton returns null until show() has run, so this must come after it.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {//대화상자의 'OK' 버튼을 눌렀을 때
                        @Override
                        public void onClick(View v) {
                            if (mFreeRevivalSwitch == true && mFreeRevivalCount > 0) {//무료 부활 기능을 쓰는 스테이지라면서 무료부활 횟수가 1이상 남아 있으면
                                if (rb1.isChecked() == true) {//무료 부활이 선택되어 있다면
                                    // Only this path uses up a free revive. With a count of 1 the
                                    // dialog closes here, and the next game over shows the
                                    // four-button layout.
                                    mFreeRevivalCount--;//무료부활 횟수를 감소
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;//다시 살아났으니..

                                    // Flipping a downward speed makes the revived ball move up and
                                    // away from the bottom. For example, 5 becomes -5, and an
                                    // upward speed is left as it is.
                                    if (mBall.getSpeedY() > 0) {//공이 아래로 움직이고 있는 상태
                                        mBall.setSpeedY(-mBall.getSpeedY());//공이 위로 올라가도록 방향을 바꾼다.
                                    }

                                    // Life and HP are restored from the saved values, with
                                    // defaults of 1 and 3 when none are stored.
                                    mLife = mSP.getInt("Life", 1);//저장된 목숨을 불러온다.
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));//텍스트뷰의 문장 변경

                                    //불러오는 체력이 없으면 3을 기본 체력으로 사용
                                    mHP = mSP.getInt("HP", 3);

                                    // This check keeps a second game thread from starting when one
                                    // is already running.
                                    if (mIsRunnable == false) {//스레드가 작동 안하고 있으면 게임을 다시 시작
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();//대화상자를 닫는다.
                                } else if (rb2.isChecked() == true) {//다시하기 버튼을 누른 것이다.
                                    EasyStage1_2_SurfaceView.this.soundRelease();//효과음 해제
                                    EasyStage1_2_SurfaceView.this.musicStop();//배경음악 중지
                                    mAlertDialog.cancel();//대화상자를 닫는다.

                                    // Restart opens a fresh instance of this activity and then
                                    // ends the current one.
                                    Intent intent = new Intent(EasyStage1_2_SurfaceView.this, EasyStage1_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);//액티비티 전환 애니메이션을 제거
                                    EasyStage1_2_SurfaceView.this.activityEnd();//이 액티비티를 종료
                                } else if (rb3.isChecked() == true) {//메인으로 버튼을 누른 것이다.
                                    EasyStage1_2_SurfaceView.this.soundRelease();//효과음 해제
                                    EasyStage1_2_SurfaceView.this.musicStop();//배경음악 중지
                                    mAlertDialog.cancel();//대화상자를 닫는다.

                                    Intent intent = new Intent(EasyStage1_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);//메인 액티비티에 Intro 값을 false로 전달
                                    // NEW_TASK together with CLEAR_TASK removes this stage from
                                    // the back stack, so Back cannot return to it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//기존 태스크를 비우고 새 태스크로 메인 액티비티를 시작
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);//액티비티 전환 애니메이션을 제거
                                    EasyStage1_2_SurfaceView.this.activityEnd();//이 액티비티를 종료
                                }
                            } else {//무료부활기능을 쓰지 않거나, 무료부활기능을 쓰는 스테이지지만 남은 무료 부활 횟수가 없는 상황
                                if (rb1.isChecked() == true) {//광고부활이 선택되어 있다면
                                    // Nothing is revived here and the dialog stays open. If no ad
                                    // is loaded, the label changes and a new load is requested,
                                    // and pressing OK again retries.
                                    if (mRewardedVideoAd.isLoaded()) mRewardedVideoAd.show();//보상형 동영상 광고가 load된 상태면 보여준다
                                    else {//보상형 동영상 광고가 아직 load되지 않음
                                        rb1.setText(getString(R.string.AdReviveFailMessage));//문장 변경
                                        EasyStage1_2_SurfaceView.this.loadRewardedVideoAd();//보상형 동영상 광고를 load한다.
                                    }
                                } else if (rb2.isChecked() == true) {//코인부활 버튼을 누른 것이다.
                                    // Coin revive costs exactly 100. For example, 250 coins leave
                                    // 150, and 99 coins are refused with the dialog still open.
                                    if (mCoin >= 100) {//보유중인 코인이 100이거나 그 이상이면 부활 진행
                                        mCoin = mCoin - 100;//코인 감소
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;//다시 살아났으니..

                                        if (mBall.getSpeedY() > 0) {//공이 아래로 움직이고 있는 상태
                                            mBall.setSpeedY(-mBall.getSpeedY());//공이 위로 올라가도록 방향을 바꾼다.
                                        }

                                        mLife = mSP.getInt("Life", 1);//저장된 목숨을 불러온다.
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));//텍스트뷰의 문장 변경

                                        //불러오는 체력이 없으면 3을 기본 체력으로 사용
                                        mHP = mSP.getInt("HP", 3);

                                        if (mIsRunnable == false) {//스레드가 작동 안하고 있으면 게임을 다시 시작
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();//대화상자를 닫는다.
                                    } else {//보유한 코인이 부족함, 부활에 드는 코인이 부족한 상태
                                        rb2.setText(getString(R.string.CoinReviveFail));//문장 변경
                                    }
                                } else if (rb3.isChecked() == true) {//다시하기 버튼을 누른 것이다.
                                    EasyStage1_2_SurfaceView.this.soundRelease();//효과음 해제
                                    EasyStage1_2_SurfaceView.this.musicStop();//배경음악 중지
                                    mAlertDialog.cancel();//대화상자를 닫는다.

                                    Intent intent = new Intent(EasyStage1_2_SurfaceView.this, EasyStage1_2_SurfaceView.class);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);//액티비티 전환 애니메이션을 제거
                                    EasyStage1_2_SurfaceView.this.activityEnd();//이 액티비티를 종료
                                } else if (rb4.isChecked() == true) {//메인으로 버튼을 누른 것이다.
                                    EasyStage1_2_SurfaceView.this.soundRelease();//효과음 해제
                                    EasyStage1_2_SurfaceView.this.musicStop();//배경음악 중지
                                    mAlertDialog.cancel();//대화상자를 닫는다.

                                    Intent intent = new Intent(EasyStage1_2_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);//메인 액티비티에 Intro 값을 false로 전달
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//기존 태스크를 비우고 새 태스크로 메인 액티비티를 시작
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);//액티비티 전환 애니메이션을 제거
                                    EasyStage1_2_SurfaceView.this.activityEnd();//이 액티비티를 종료
                                }
                            }
                        }
                    });
                }
            });
        }



        /**
         * Copies the ball's current bounds into the cached fields for this frame.
         */
        public void setBallLTRB() {
            mBallLeft = mBall.getLeft();
            mBallTop = mBall.getTop();
            mBallRight = mBall.getRight();
            mBallBottom = mBall.getBottom();
        }
        /**
         * Copies the pad bounds and, when vertical movement is active, moves the pad one step per
         * call.
         */
        public void setPadLTRB() {
            mPadLeft = mPad.getLeft();
            mPadTop = mPad.getTop();
            mPadRight = mPad.getRight();
            mPadBottom = mPad.getBottom();

            // The pad moves up and down only after that clear and only while the length-up item is
            // off. When mPadY_Location is neither 1 nor 2, it stays still.
            if(mNormalBoss2_ClearSwitch == true && mItemState.getItemState_LengthUp() == false) {//노멀보스2을 클리어했고 패널의 길이를 +로 늘리지 않았다면.... 패널이 위,아래로 움직인다

                if(mPadY_Location == 1) {
                    // The limit is checked before the step, so the pad can end up to one step past
                    // it. For example, with top at 105, a limit of 100 and a step of 10, top
                    // becomes 95.
                    if(mPadTop > mPadBasicTopLimit) {//패드가 위쪽 한계선에 아직 닿지 않았다면
                        // The step is one third of the ball radius, so a radius of 30 gives 10 per
                        // call. Top and bottom move by the same amount, which keeps the pad height
                        // constant.
                        mPadBasicTop = mPadBasicTop - mBallRadius / 3;//공 반지름의 1/3만큼 위로 올라가게 함
                        mPadBasicBottom = mPadBasicBottom - mBallRadius / 3;
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);//Top과 Bottom만 재설정해주는 것
                    }
                } else if(mPadY_Location == 2) {
                    // This is the mirror of the upward case and can also pass the lower limit by
                    // up to one step.
                    if(mPadBottom < mPadBasicBottomLimit) {//패드가 아래쪽 한계선에 아직 닿지 않았다면
                        mPadBasicTop = mPadBasicTop + mBallRadius / 3;//공 반지름의 1/3만큼 아래로 내려가게 함
                        mPadBasicBottom = mPadBasicBottom + mBallRadius / 3;
                        mPad.setTopBottom(mPadBasicTop, mPadBasicBottom);//Top과 Bottom만 재설정해주는 것
                    }
                }

            }
        }

    }
}
