package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

/**
 * Runs the second easy boss stage. It implements RewardedVideoAdListener for the ad revive offered
 * in the game over dialog.
 */
public class EasyBossStage2_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {/////////////////////////////////////////////이지 보스 스테이지2 시작/////////////////////////////////////////////////////////////////////////////////////////////////
    private Ball mBall;//공 객체
    private EasyBoss2 mBoss;//보스 객체
    private EasyBoss2_Attack[] mBossAttack = new EasyBoss2_Attack[30];//보스의 공격 객체
    private Arrow[] mArrow = new Arrow[15];//화살 객체
    private Skill1[] mSkill1;//스킬1 객체
    private Skill3[] mSkill3;//스킬3 객체
    private ArrayList<DrawObject> mObjectList;//저장될 오브젝트들
    private Sound mSound;//사운드 객체
    private Canvas mCanvas;//캔버스
    private AlertDialog.Builder mAlertDialogBuilder;//알림창 변수
    private AlertDialog mAlertDialog;//알림창 변수
    private MediaPlayer mBGM;//배경음악 변수
    private TextView mLifeShowText;//생명 텍스트뷰

    private Random mRan = new Random();
    private RewardedVideoAd mRewardedVideoAd;//동영상 광고 변수

    private RelativeLayout mScreen;//스크린 배경설정
    private Paint mPaint;
    private float mSetScreenAlpha = 1.0f;//화면의 알파값을 조정
    private float mButtonAlphaSet;//버튼의 알파값 조정

    /**
     * Written and read from more than one thread, so it is volatile.
     */
    private volatile boolean mIsRunnable;//스레드 주기가 진행될지 판단
    private boolean mDialogState;//다이얼로그의 상태를 판단
    private boolean mDeathOrGameOverSwitch;//데스나 게임오버시 처리부분
    private boolean mFreeRevivalSwitch;//부활 무료 활성화 상태
    private int mFreeRevivalCount;//부활 무료 횟수
    private boolean mMusic;//음악실행여부 판단
    private boolean mSoundEffect;//효과음실행여부 판단

    private int mCoin;//금화
    private int mLife;//생명
    private int mHP;//체력
    private int mItemTimer_Meteor;//메테오아이템 지속시간
    private int mItemTimer_Magnet;//마그넷아이템 지속시간
    private int mItemTimer_LengthUp;//길이업아이템 지속시간
    private int mItemTimer_SizeUp;//사이즈업아이템 지속시간
    private int mItemTimer_ArrowFire;//화살발사아이템 지속시간

    private int mBossHP_Num;//보스체력 비교 변수
    private int mScreenWidth;//화면 가로길이(픽셀)
    private int mScreenHeight;//화면 세로길이(픽셀)
    private float mBallRadius;//공 반지름
    private ProgressBar mHP_Bar;//체력 프로그래스 바
    private ProgressBar mBossHP_Bar;//보스체력바
    private Button mHomeButton;//홈버튼
    private Button mPreviousStageButton;//이전스테이지 버튼
    private Button mNextStageButton;//다음스테이지 버튼
    private float mBossLeft;//보스의 왼쪽 위치
    private float mBossTop;//보스의 위 위치
    private float mBossRight;//보스의 오른쪽 위치
    private float mBossBottom;//보스의 아래 위치
    private SharedPreferences mSP;//영구저장 변수
    private SharedPreferences.Editor mEditor;//영구저장 변수 수정을 위함



/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////게임뷰 시작////////////////////////////////////////////////////////////////////////////////////////////////////

    class GameView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, methodZip {//SurfaceTexture를 적용하기 위해 TextureView사용                                                   //게임뷰 클래스

        public void eventAnime() {
            // States 3, 5 and 11 have no case, so this method does nothing while the boss is in
            // them. States 1, 7, 8 and 12 repeat on every tick, while 2, 4, 6, 9 and 10 act once
            // and move straight to the next number.
            switch (mBoss.getStateNumber()) {//보스의 상태를 놓고 switch문 동작
                case 1:// 시작시 보스 체력바가 차오르면서 화면이 밝아지는 부분
                    if (mSetScreenAlpha >= 0.f) {//화면 알파값이 0 이상일 때
                        // Exact equality holds only on the first tick, before the first decrement,
                        // so the tutorial check and the start sound each run once.
                        if (mSetScreenAlpha == 1.f) {
                            if (mSP.getBoolean("Easy Boss 2 First Run", true)) {
                                firstRun();//퍼스트런(튜토리얼) 기능 시행
                            }
                        }
                        if (mSetScreenAlpha == 1.0f && mSound != null) {
                            mSound.bossStageStartSound(mSoundEffect);//보스 시작 사운드
                        }
                        mScreen.setAlpha(mSetScreenAlpha);
                        // The double result is narrowed back to float. From 1.0 it takes about 100
                        // ticks to go below 0, and float rounding makes the exact count uncertain.
                        mSetScreenAlpha -= 0.01;//화면의 알파값을 천천히 낮춤
                    } else {//알파값이 0 미만이 되면
                        // While the first-run flag still reads true, this branch does nothing, and
                        // state 1 waits here with the alpha below 0.
                        if (!mSP.getBoolean("Easy Boss 2 First Run", true)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mScreen.setBackgroundColor(Color.TRANSPARENT);
                                }
                            });
                            mScreen.setAlpha(1.0f);
                            mBossHP_Bar.setAlpha(1.0f);
                            mHP_Bar.setAlpha(1.0f);
                            // 100 steps of 300 reach 30000. Since 1500 is five steps, a fill
                            // starting from 0 plays the sound at 0, 1500, ..., 28500, twenty times
                            // in all.
                            if (mBossHP_Num < 30000) {
                                if (mBossHP_Num % 1500 == 0 && mSound != null) {
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);//보스 체력 차오르는 소리
                                }
                                mBossHP_Num += 300;//보스 체력바를 단계적으로 채움
                            } else {
                                if (mBossHP_Num >= 30000) {
                                    mBoss.setStateNumber(2);
                                }
                            }
                        }
                    }
                    break;
                case 2:// 보스 등장 효과음 재생
                    bossAppearSoundPlay();//보스 등장 소리
                    mBoss.setStateNumber(3);
                    break;

                case 4:// 음악 시작과 오브젝트 준비
                    if (mMusic) {
                        mBGM.start();//음악 시작
                    }
                    readyObject2();
                    mBoss.setStateNumber(5);
                    break;
                case 6:// 보스 죽을시 관련 조작들
                    // commit writes synchronously, so both clear flags are stored before the state
                    // moves on.
                    mEditor.putBoolean("Boss Clear", true).commit();//보스 따로 클리어 판별
                    mEditor.putBoolean("Easy Boss 2 Clear", true).commit();//보스 클리어 판별
                    mLife = 10;
                    mHP = 300;
                    mObjectList.remove(mBall);//공 안나오게 설정

                    for (Arrow arrow : mArrow) {//화살 안나오게 설정
                        mObjectList.remove(arrow);
                    }

                    for (Skill1 skill : mSkill1) {// 스킬 안나오게 설정
                        mObjectList.remove(skill);
                    }

                    for (Skill3 skill : mSkill3) {// 스킬 안나오게 설정
                        mObjectList.remove(skill);
                    }

                    for (EasyBoss2_Attack attack : mBossAttack) {//보스 투사체 안나오게 설정
                        // Every one of the 30 slots must hold an object by now, because each is
                        // called directly. The switch turns the attack off as well as removing it
                        // from drawing.
                        attack.setSwitch(false);//보스 공격 작동 안함
                        mObjectList.remove(attack);
                    }
                    mBoss.setStateNumber(7);
                    break;
                case 7:
                case 8:
                    // Roughly one tick in three adds an explosion, and one in ten plays one of
                    // three death sounds.
                    if (mRan.nextInt(3) == 1) {
                        if (mBoss.getStateNumber() == 7) {
                            // nextInt needs a bound of at least 1, so the boss must be at least
                            // one pixel wide and high after the cast truncates. With a width of
                            // 200.7 the cast gives 200, and the x offset runs from 0 to 199 past
                            // mBossLeft. State 7 passes false and state 8 passes true; otherwise
                            // the two states share this branch.
                            boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop, false);
                        } else {
                            boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop, true);
                        }
                    }

                    if (mRan.nextInt(10) == 5 && mSound != null) { //랜덤한 확률로 보스 죽는 사운드 나도록
                        mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                    }
                    // Timers are cleared on every tick of states 7 and 8, so no item effect
                    // outlasts the boss death.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;

                case 9://클리어시 오브젝트에서 보스 제거
                    mObjectList.remove(mBoss);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Visibility and enabled state are changed on the UI thread because
                            // views may only be touched there. The alpha of these buttons is faded
                            // in by state 12.
                            mPreviousStageButton.setVisibility(View.VISIBLE);
                            mHomeButton.setVisibility(View.VISIBLE);
                            mNextStageButton.setVisibility(View.VISIBLE);
                            mPreviousStageButton.setEnabled(true);
                            mHomeButton.setEnabled(true);
                            mNextStageButton.setEnabled(true);
                        }
                    });

                    mBoss.setStateNumber(12);
                    break;
                case 10://보스 돌진 하단 충돌

                    if (mSound != null) {
                        mSound.bossDashCollisionBottom(mSoundEffect);//보스충돌 부분사운드
                    }
                    boom3_Boss(mBoss.getX(), mBossBottom);//보스 하단 폭발 효과
                    mBoss.setStateNumber(11);
                    break;
                case 12:
                    mPaint.setColor(Color.GREEN);
                    mPaint.setTextSize(mBallRadius * 6.f);
                    // mCanvas must be the canvas locked for the current frame. The text is redrawn
                    // on every tick while in state 12.
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    // Rises by 0.01 per tick; from 0 the buttons reach full alpha after about 100
                    // ticks, and rounding may leave the value slightly above 1.0.
                    if (mButtonAlphaSet < 1.0f) {
                        mButtonAlphaSet += 0.01;//버튼 알파값 밝게 변화
                    }
                    break;
            }
        }



/////////////////////////////////////////////////////////////////게임 오버때 뜨는 다이얼로그/////////////////////////////////////////
        public void gameOverDialog() {//게임오버
            mDialogState = true;//데스나 게임 오버시 다이얼로그가 활성화될때 다이얼로그의 상태를 true로 변경
            mDeathOrGameOverSwitch = true;//데스나 게임오버 상태로 설정

            // Both flags are set before the stop, so they already read true when the dialog opens.
            gameStop();

            try {
                // Delays the dialog by one second on the calling thread; an interrupt only ends
                // the wait early.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout linearLayout = new LinearLayout(getContext());//선형 레이아웃 생성
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    RadioGroup radioGroup = new RadioGroup(getContext());//라디오 그룹 생성
                    final RadioButton option1 = new RadioButton(getContext());//무료 부활 또는 광고 보고 부활
                    final RadioButton option2 = new RadioButton(getContext());//재시작 또는 동전 소모하여 부활
                    final RadioButton option3 = new RadioButton(getContext());//메인으로 이동 또는 재시작
                    final RadioButton option4 = new RadioButton(getContext());//메인으로 이동

                    // With free revives left, three options are shown: free revive, restart and
                    // main. Otherwise there are four: ad revive, coin revive, restart and main.
                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        radioGroup.addView(option1);
                        radioGroup.addView(option2);
                        radioGroup.addView(option3);
                        radioGroup.setGravity(Gravity.CENTER);
                        option1.setChecked(true);
                        option1.setText(getString(R.string.FreeRevive, mFreeRevivalCount));
                        option1.setTextSize(20);
                        option2.setText(getString(R.string.Restart));
                        option2.setTextSize(20);
                        option3.setText(getString(R.string.GoToMain));
                        option3.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    } else {
                        radioGroup.addView(option1);
                        radioGroup.addView(option2);
                        radioGroup.addView(option3);
                        radioGroup.addView(option4);
                        radioGroup.setGravity(Gravity.CENTER);
                        option1.setChecked(true);
                        option1.setText(getString(R.string.AdRevive));
                        option1.setGravity(Gravity.CENTER);
                        option1.setTextSize(20);
                        option2.setText(getString(R.string.CoinRevive, 150, mCoin));
                        option2.setGravity(Gravity.CENTER);
                        option2.setTextSize(20);
                        option3.setText(getString(R.string.Restart));
                        option3.setTextSize(20);
                        option4.setText(getString(R.string.GoToMain));
                        option4.setTextSize(20);
                        linearLayout.addView(radioGroup);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());//다이얼로그 생성
                    mAlertDialogBuilder.setView(linearLayout);//선형 레이아웃을 다이얼로그에 놓음
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));//gameover라는 타이틀문자열 띄우기
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));//상세 메시지 띄우기
                    mAlertDialogBuilder//다이얼로그가 취소가 되지않고 확인 버튼을 눌러야 꺼지게 하기위함
                            .setCancelable(false)
                            .setPositiveButton(
                                    getString(R.string.OK), null);
                    mAlertDialog = mAlertDialogBuilder.create();
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                    // The listener is replaced after show() because getButton returns null before
                    // the dialog is shown, and because the default positive handler would close
                    // the dialog. With this listener the dialog stays open, so a failed ad or coin
                    // revive can rewrite its option text and let the player choose again.
                    mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This test must match the one used to build the options, since
                            // option2 and option3 mean different things in the three-option and
                            // four-option layouts. Only a free revive lowers the count, and that
                            // revive closes the dialog, so the two tests cannot drift apart while
                            // it is open.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (option1.isChecked()) {
                                    mFreeRevivalCount--;
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // Screen Y grows downward, so a positive speed means the ball
                                    // is falling; turning it upward keeps the revived ball from
                                    // being lost again at once.
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP are restored from stored values, falling back to
                                    // 1 and 3 when nothing is stored.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);//HP값을 불러옴

                                    // gameStart runs only when the loop is stopped, so a revive
                                    // never starts a second loop.
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (option2.isChecked()) {
                                    soundRelease();//사운드 끄기
                                    musicStop();//음악 끄기

                                    mAlertDialog.cancel();
                                    // The stage restarts as a fresh instance of this activity.
                                    // Sound and music are released first, and activityEnd closes
                                    // the current instance.
                                    Intent intent = new Intent(EasyBossStage2_TextureView.this, EasyBossStage2_TextureView.class);//이지 보스2 스테이지로 다시 이동
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();//보스스테이지2에서 벗어날때 실행시킴
                                } else if (option3.isChecked()) {
                                    soundRelease();//사운드 끄기
                                    musicStop();//음악 끄기

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyBossStage2_TextureView.this, MainActivity.class);//메인으로 이동
                                    intent.putExtra("Intro", false);

                                    // NEW_TASK with CLEAR_TASK drops this stage and everything
                                    // under it, so back does not return here.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();//보스스테이지에서 벗어날때 실행시킴
                                }
                            } else {
                                if (option1.isChecked()) {//만일 광고 보고 부활 클릭시
                                    // If no ad is loaded, a new load is requested and the option
                                    // text changes. The dialog stays open, and no revival happens
                                    // in this branch.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        option1.setText(getString(R.string.AdReviveFailMessage));
                                        loadRewardedVideoAd();
                                    }
                                } else if (option2.isChecked()) {//만일 동전 소모하여 부활 클릭시
                                    // Costs 150 coins. With fewer, the option text changes and the
                                    // dialog stays open.
                                    if (mCoin >= 150) {
                                        mCoin = mCoin - 150;
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);//HP값을 불러옴

                                        if (!mIsRunnable) {
                                            gameStart();
                                        }

                                        mAlertDialog.cancel();
                                    } else {
                                        option2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (option3.isChecked()) {//만일 다시 시작 클릭시
                                    soundRelease();//사운드 끄기
                                    musicStop();//음악 끄기

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyBossStage2_TextureView.this, EasyBossStage2_TextureView.class);//보스스테이지2 로 이동
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();//보스스테이지에서 벗어날때 실행시킴
                                } else if (option4.isChecked()) {//만일 메인으로 이동 클릭시
                                    soundRelease();//사운드 끄기
                                    musicStop();//음악 끄기

                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(EasyBossStage2_TextureView.this, MainActivity.class);//메인으로 이동
                                    intent.putExtra("Intro", false);

                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();//보스스테이지에서 벗어날때 실행시킴
                                }
                            }
                        }
                    });
                }
            });
        }
    }
}
