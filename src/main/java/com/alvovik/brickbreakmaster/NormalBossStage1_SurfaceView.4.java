package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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

public class NormalBossStage1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {
    private Sound mSound;
    private RewardedVideoAd mRewardedVideoAd;
    private int mCoin, mLife, mHP, mBossHP_Num, mItemTimer_Meteor, mItemTimer_SizeUp, mItemTimer_Magnet, mItemTimer_LengthUp, mItemTimer_ArrowFire, mScreenWidth, mScreenHeight;
    /**
     * Volatile because it is read from the UI thread in onClick as well as from the game thread.
     */
    private volatile boolean mIsRunnable;
    private Canvas mCanvas;
    private Paint mPaint;
    private ArrayList<DrawObject> mObjectList;
    private float mBallRadius, mButtonAlphaSet, mBossRight, mBossLeft, mBossTop, mBossBottom;
    private boolean mSoundEffect, mMusic, mDeathOrGameOverSwitch, mDialogState, mFreeRevivalSwitch;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private RelativeLayout mBossScreen;
    private ProgressBar mHP_Bar, mBossHP_Bar;
    private Button mPreviousStageButton, mHomeButton, mNextStageButton;
    private MediaPlayer mBGM;
    private AlertDialog mAlertDialog;
    private AlertDialog.Builder mAlertDialogBuilder;
    private TextView mLifeShowText;

    private NormalBoss1 mBoss;
    private Ball mBall;
    private Arrow[] mArrow = new Arrow[15];
    private Skill1[] mSkill1;
    private Skill3[] mSkill3;
    private NormalBoss1_Attack[] mBossAttack = new NormalBoss1_Attack[10];

    private Random mRan = new Random();
    private int mFreeRevivalCount;
    private float mSetScreenAlpha = 1.0f;

    // SurfaceView
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        /**
         * Per-frame boss sequence keyed on the boss state number: fade in and fill HP (1), start
         * the phase (2), clear (4), explode (5, 6), show buttons (7), then draw CLEAR (8).
         */
        public void eventAnime() {
            switch (mBoss.getStateNumber()) {
                // 스테이지 시작
                case 1:
                    if (mSetScreenAlpha >= 0.0f) {
                        // mSetScreenAlpha equals exactly 1.0f only on the first frame, so the
                        // start sound plays once. The fade then drops by 0.01 per frame, about 100
                        // frames, until it goes below zero.
                        if (mSetScreenAlpha == 1.0f) {
                            if (mSound != null) mSound.bossStageStartSound(mSoundEffect);
                        }
                        mBossScreen.setAlpha(mSetScreenAlpha);
                        mSetScreenAlpha -= 0.01;
                    } else {
                        // 모든 애니메이션, 시작 사운드 종료
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBossScreen.setBackgroundColor(Color.TRANSPARENT);
                            }
                        });
                        mBossScreen.setAlpha(1.0f);
                        mBossHP_Bar.setAlpha(1.0f);
                        mHP_Bar.setAlpha(1.0f);
                        // 보스 HP 채우기
                        if (mBossHP_Num < 100000) {
                            // Starting from 0, the bar fills 1000 per frame and reaches 100000 in
                            // 100 frames, ticking at 0, 5000 and so on up to 95000, which is 20
                            // sounds. A start value that is not a multiple of 1000 would skip the
                            // ticks.
                            if (mBossHP_Num % 5000 == 0) {
                                if (mSound != null)
                                    mSound.layA_BlockOrBossHP_Sound(mSoundEffect);
                            }
                            mBossHP_Num += 1000;
                        } else if (mBossHP_Num >= 100000) {
                            // 다음 페이즈
                            mBoss.setStateNumber(2);
                        }
                    }
                    break;
                // State 2 advances at once to 3, so BGM start and readyObject2 run a single time.
                // State 3 falls to default and does nothing here.
                case 2:
                    if (mMusic) {
                        // 보스 BGM 재생
                        mBGM.start();
                    }
                    // 2페이즈 오브젝트 세팅
                    readyObject2();
                    // 다음 페이즈
                    mBoss.setStateNumber(3);
                    break;
                case 4:
                    // 보스 클리어 저장, 공과 스킬, 보스 공격 비활성화
                    mEditor.putBoolean("Boss Clear", true).commit();
                    mEditor.putBoolean("Normal Boss 1 Clear", true).commit();
                    mLife = 10;
                    mHP = 300;

                    mObjectList.remove(mBall);
                    for (Arrow arrow : mArrow) {
                        mObjectList.remove(arrow);
                    }
                    // mSkill1 and mSkill3 must be non-null by state 4, since a for-each over a
                    // null array throws.
                    for (Skill1 skill : mSkill1) {
                        mObjectList.remove(skill);
                    }
                    for (Skill3 skill : mSkill3) {
                        mObjectList.remove(skill);
                    }
                    // Unlike the other loops, this one calls a method on each element. Every slot
                    // of mBossAttack must be filled before state 4, or it throws. Removing a null
                    // Arrow from the list is harmless.
                    for (NormalBoss1_Attack attack : mBossAttack) {
                        attack.setSwitch(false);
                        mObjectList.remove(attack);
                    }
                    mBoss.setStateNumber(5);
                    break;
                case 5:
                case 6:
                    // 보스 영역 안의 임의 위치에 폭발 이펙트
                    if (mRan.nextInt(3) == 1) {
                        // Both nextInt bounds must be at least 1 after the int cast, or nextInt
                        // throws. The boss box must therefore be at least one pixel wide and tall
                        // before state 5.
                        boom2_3(mRan.nextInt((int) (mBossRight - mBossLeft)) + mBossLeft, mRan.nextInt((int) (mBossBottom - mBossTop)) + mBossTop);
                    }
                    if (mRan.nextInt(10) == 5) {
                        if (mSound != null) {
                            mSound.bossDeathSound(mRan.nextInt(3), mSoundEffect);
                        }
                    }

                    // Item timers are zeroed on every death-animation frame so that no item effect
                    // runs while the boss explodes.
                    mItemTimer_Meteor = 0;
                    mItemTimer_SizeUp = 0;
                    mItemTimer_Magnet = 0;
                    mItemTimer_LengthUp = 0;
                    mItemTimer_ArrowFire = 0;
                    break;
                // States 4 and 7 each run for a single frame, because they move straight on to the
                // next state.
                case 7:
                    // 보스 비활성화
                    mObjectList.remove(mBoss);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 버튼들 활성화
                            mPreviousStageButton.setVisibility(View.VISIBLE);
                            mHomeButton.setVisibility(View.VISIBLE);
                            mNextStageButton.setVisibility(View.VISIBLE);
                            mPreviousStageButton.setEnabled(true);
                            mHomeButton.setEnabled(true);
                            mNextStageButton.setEnabled(true);
                        }
                    });
                    // 다음 페이즈
                    mBoss.setStateNumber(8);
                    break;
                case 8:
                    // CLEAR 글자 출력 및 버튼 화면 활성화 처리
                    mPaint.setColor(Color.YELLOW);
                    mPaint.setTextSize(mBallRadius * 6);
                    mCanvas.drawText("C L E A R", mScreenWidth / 2, mScreenHeight * 0.2f, mPaint);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPreviousStageButton.setAlpha(mButtonAlphaSet);
                            mHomeButton.setAlpha(mButtonAlphaSet);
                            mNextStageButton.setAlpha(mButtonAlphaSet);
                        }
                    });
                    // The buttons fade in by 0.01 per frame. Starting from 0, they reach full
                    // alpha after about 100 frames; float steps may end slightly above 1.0.
                    if (mButtonAlphaSet < 1.0f) {
                        mButtonAlphaSet += 0.01;
                    }
                    break;

                default:
                    break;
            }
        }

        // GAME OVER DIALOG
        public void gameOverDialog() {
            // Both flags are set before gameStop so that anything checking them sees game over.
            // The sleep holds the calling thread for one second before the dialog is posted.
            mDialogState = true;
            mDeathOrGameOverSwitch = true;
            gameStop();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);

                    RadioGroup group = new RadioGroup(getContext());
                    RadioButton rb1 = new RadioButton(getContext());
                    RadioButton rb2 = new RadioButton(getContext());
                    RadioButton rb3 = new RadioButton(getContext());
                    RadioButton rb4 = new RadioButton(getContext());

                    if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                        // 무료 부활, 재시작, 메인으로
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
                    } else {
                        // 광고 부활, 코인 부활, 재시작, 메인으로
                        group.addView(rb1);
                        group.addView(rb2);
                        group.addView(rb3);
                        group.addView(rb4);
                        group.setGravity(Gravity.CENTER);
                        rb1.setChecked(true);

                        rb1.setText(getString(R.string.AdRevive));
                        rb1.setGravity(Gravity.CENTER);
                        rb1.setTextSize(20);
                        rb2.setText(getString(R.string.CoinRevive, 250, mCoin));
                        rb2.setGravity(Gravity.CENTER);
                        rb2.setTextSize(20);
                        rb3.setText(getString(R.string.Restart));
                        rb3.setTextSize(20);
                        rb4.setText(getString(R.string.GoToMain));
                        rb4.setTextSize(20);
                        layout.addView(group);
                    }

                    mAlertDialogBuilder = new AlertDialog.Builder(getContext());
                    mAlertDialogBuilder.setView(layout);
                    mAlertDialogBuilder.setTitle(getString(R.string.GameOverTitle));
                    mAlertDialogBuilder.setMessage(getString(R.string.GameOverMessage));
                    mAlertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK), null);
                    // create alert dialog
                    mAlertDialog = mAlertDialogBuilder.create();
                    // 화면 밖의 터치 무시
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    // show it
                    mAlertDialog.show();
                    // 버튼 세팅
                    mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The revive condition is tested again at click time, and it matches
                            // the one that chose the layout. rb2 means Restart in the free layout
                            // but Coin revive in the other, so the two branches must stay in step.
                            if (mFreeRevivalSwitch && mFreeRevivalCount > 0) {
                                if (rb1.isChecked()) {
                                    mFreeRevivalCount--;
                                    // 발판 부활
                                    mDialogState = false;
                                    mDeathOrGameOverSwitch = false;
                                    // 공의 모든 y속도가 위로 가도록 설정
                                    if (mBall.getSpeedY() > 0) {
                                        mBall.setSpeedY(-mBall.getSpeedY());
                                    }
                                    // Life and HP are reloaded from preferences, with defaults of
                                    // 1 and 3 when unset.
                                    mLife = mSP.getInt("Life", 1);
                                    mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                    mHP = mSP.getInt("HP", 3);
                                    // GamePlaying 다시 시작
                                    if (!mIsRunnable) {
                                        gameStart();
                                    }
                                    mAlertDialog.cancel();
                                } else if (rb2.isChecked()) {
                                    // 재시작
                                    NormalBossStage1_SurfaceView.this.soundRelease();
                                    NormalBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    // Restart launches a new copy of this activity with no
                                    // transition, after sound and music are released.
                                    Intent intent = new Intent(NormalBossStage1_SurfaceView.this, NormalBossStage1_SurfaceView.class);
                                    startActivity(intent); // 인텐트
                                    overridePendingTransition(0, 0);
                                    NormalBossStage1_SurfaceView.this.activityEnd();
                                } else if (rb3.isChecked()) {
                                    // 메인 페이지
                                    NormalBossStage1_SurfaceView.this.soundRelease();
                                    NormalBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // These flags clear the task, so Back cannot return to the
                                    // finished stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent); // 인텐트
                                    overridePendingTransition(0, 0);
                                    NormalBossStage1_SurfaceView.this.activityEnd();
                                }
                            } else {
                                if (rb1.isChecked()) {
                                    // 광고 부활
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    } else {
                                        // 광고 안뜨는 오류 처리
                                        rb1.setText(getString(R.string.AdReviveFailMessage));
                                        NormalBossStage1_SurfaceView.this.loadRewardedVideoAd();
                                    }
                                } else if (rb2.isChecked()) {
                                    // 코인 부활
                                    if (mCoin >= 250) {
                                        mCoin -= 250;
                                        // 발판 부활
                                        mDialogState = false;
                                        mDeathOrGameOverSwitch = false;
                                        // 공의 모든 y속도가 위로 가도록 설정
                                        if (mBall.getSpeedY() > 0) {
                                            mBall.setSpeedY(-mBall.getSpeedY());
                                        }
                                        mLife = mSP.getInt("Life", 1);
                                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                                        mHP = mSP.getInt("HP", 3);
                                        // GamePlaying 다시 시작
                                        if (!mIsRunnable) {
                                            gameStart();
                                        }
                                        mAlertDialog.cancel();
                                    } else {
                                        rb2.setText(getString(R.string.CoinReviveFail));
                                    }
                                } else if (rb3.isChecked()) {
                                    // 재시작
                                    NormalBossStage1_SurfaceView.this.soundRelease();
                                    NormalBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage1_SurfaceView.this, NormalBossStage1_SurfaceView.class);
                                    startActivity(intent); // 인텐트
                                    overridePendingTransition(0, 0);
                                    NormalBossStage1_SurfaceView.this.activityEnd();
                                } else if (rb4.isChecked()) {
                                    // 메인 페이지
                                    NormalBossStage1_SurfaceView.this.soundRelease();
                                    NormalBossStage1_SurfaceView.this.musicStop();
                                    mAlertDialog.cancel();
                                    Intent intent = new Intent(NormalBossStage1_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent); // 인텐트
                                    overridePendingTransition(0, 0);
                                    NormalBossStage1_SurfaceView.this.activityEnd();
                                }
                            }
                        }
                    });
                }
            });
        }
    }
}
