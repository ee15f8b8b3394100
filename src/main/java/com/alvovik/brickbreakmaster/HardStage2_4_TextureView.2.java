package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 TextureView 풀스크린 버전 레벨 어려움 2-4
 */

public class HardStage2_4_TextureView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    /*컨텍스트 선언*/
    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    /*사운드 및 광고 선언*/
    private Sound mSound;
    private MediaPlayer mStartBGM;
    private MediaPlayer mBGM;
    private RewardedVideoAd mRewardedVideoAd;

    /*공 선언*/
    private Ball mBall;

    /*게임 뷰 및 알림창 선언*/
    private GameView mGameView;
    private AlertDialog mAlertDialog;

    /*활성화 블럭 수 선언*/
    private int mBlockCount;

    /*목숨, 체력 텍스트 선언*/
    private int mLife;
    private int mHP;
    private TextView mLifeShowText;

    /*게임 중 설정 메소드 스위치*/
    private boolean mDialogState;
    private boolean mBackPressed;
    private boolean mMusic;
    private boolean mSoundEffect;

    // 막대 이동시 라이프 차감 방지, 게임 루프 스레드 구동 여부
    private boolean mDeathOrGameOverSwitch;
    /**
     * Volatile so a change made on one thread is seen by the other when it checks whether the loop
     * is running.
     */
    private volatile boolean mIsRunnable;

    // onBackPressed - 게임 일시 정지 및 설정(음악, 효과음, 재개/ 재시작/ 메인) 다이얼로그 출력
    @Override
    public void onBackPressed() {

        mDialogState = true;
        // This flag lets the resume check pass even while mDeathOrGameOverSwitch is set, so
        // pausing during a death state can still be resumed.
        mBackPressed = true;

        if (mGameView != null) {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);

                LinearLayout layout1 = new LinearLayout(mContext);
                layout1.setOrientation(LinearLayout.HORIZONTAL);
                layout1.setGravity(Gravity.CENTER);

                // 음악 설정
                CheckBox box = new CheckBox(mContext);
                box.setChecked(mMusic);
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        mMusic = isChecked;
                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }
                        // commit writes synchronously, so the setting is stored before the dialog
                        // closes.
                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                box.setText(getString(R.string.Music));
                box.setTextSize(20.0F);
                box.setGravity(Gravity.CENTER);

                // 효과음 설정
                CheckBox box1 = new CheckBox(mContext);
                // The initial state comes from the stored preference, defaulting to true, not from
                // mSoundEffect.
                box1.setChecked(mSP.getBoolean("Sound Effect", true));
                box1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        mSoundEffect = isChecked;
                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                box1.setText(getString(R.string.SoundEffect));
                box1.setTextSize(20.0F);
                box1.setGravity(Gravity.CENTER);

                layout1.addView(box);
                layout1.addView(box1);

                // 재개, 재시작, 메인 선택
                RadioGroup group = new RadioGroup(mContext);
                final RadioButton rb1 = new RadioButton(mContext);
                final RadioButton rb2 = new RadioButton(mContext);
                final RadioButton rb3 = new RadioButton(mContext);
                group.addView(rb1);
                group.addView(rb2);
                group.addView(rb3);
                group.setGravity(Gravity.CENTER);
                rb1.setChecked(true);
                rb1.setText(getString(R.string.GameResume));
                rb1.setTextSize(20.0F);
                rb2.setText(getString(R.string.Restart));
                rb2.setTextSize(20.0F);
                rb3.setText(getString(R.string.GoToMain));
                rb3.setTextSize(20.0F);

                layout.addView(layout1);
                layout.addView(group);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(layout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (rb1.isChecked()) {
                            // 게임 재개
                            mDialogState = false;
                            // Resume only when the loop is stopped, and either the player is not
                            // dead or at game over, or this pause came from the back key. Clearing
                            // mBackPressed first means a later cancel cannot restart a game-over
                            // screen.
                            if (mGameView != null
                                    && !mIsRunnable
                                    && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                mBackPressed = false;
                                mGameView.gameStart();
                            }
                        } else if (rb2.isChecked()) {
                            // 현재 레벨 재시작
                            soundRelease();
                            // Sound and music are released before the new instance starts, because
                            // its GameView creates its own players.
                            musicStop();
                            Intent intent = new Intent(HardStage2_4_TextureView.this, HardStage2_4_TextureView.class);
                            startActivity(intent);
                            // Zero animations make the restart look like an in-place reset.
                            overridePendingTransition(0, 0);
                            activityEnd();
                        } else if (rb3.isChecked()) {
                            // 메인 액티비티 이동
                            soundRelease();
                            musicStop();
                            Intent intent = new Intent(HardStage2_4_TextureView.this, MainActivity.class);
                            intent.putExtra("Intro", false);
                            // Clears the task so no game activity stays on the back stack beneath
                            // the main screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            activityEnd();
                        }
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        // Same resume rule as the resume choice, so closing with the back key
                        // never restarts a game that was over.
                        if (mGameView != null
                                && !mIsRunnable
                                && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                // The dialog is still cancelable, so the back key cancels it and goes through
                // onCancel, which resumes the same way as choosing resume.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    // musicStart - 블럭이 모두 남아 있고 음악 설정이 켜진 경우 BGM 재생
    public void musicStart() {
        // The player is restarted only while the block count is still 12, so turning music back on
        // after a block is gone stays silent.
        if (mBGM != null && mBlockCount == 12 && mMusic && !mBGM.isPlaying()) {
            mBGM.start();
        }
    }

    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    // musicStop - BGM 종료 및 리소스 반환
    public void musicStop() {
        // Afterwards both players are null, so musicStart and musicPause become no-ops. Call this
        // at most once per instance.
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;
        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    // soundRelease - 효과음 해제
    public void soundRelease() {
        mSound.release();
        // After this, mSound is null until soundReset or a new GameView creates one.
        mSound = null;
    }

    // soundReset - 효과음 초기화
    public void soundReset() {
        mSound.release();
        mSound = null;
        mSound = new Sound(this);
    }

    // loadRewardedVideoAd - 보상형 광고 로드
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The next ad is loaded as soon as one closes, so another revive can be offered.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem item) {
        // The dialog in mAlertDialog is closed before the revive prompt opens, so only one dialog
        // is shown at a time.
        mAlertDialog.cancel();
        adReviveDialog();
    }

    // adReviveDialog - 광고 시청 보상으로 목숨, 체력 복구 후 게임 재개
    public void adReviveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.AdReviveMessage);
        builder.setCancelable(false).setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mDialogState = false;
                // Clearing the switch lets later resume checks pass without a back-key pause.
                mDeathOrGameOverSwitch = false;
                // 공이 아래로 이동 중이면 위로 방향 전환
                if (mBall.getSpeedY() > 0.0F) {
                    mBall.setSpeedY(-mBall.getSpeedY());
                }
                // Life and HP return to their stored values, defaulting to 1 and 3. Only life is
                // redrawn here.
                mLife = mSP.getInt("Life", 1);
                mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                mHP = mSP.getInt("HP", 3);
                // Guard against starting a second loop thread when one is already running.
                if (!mIsRunnable) {
                    mGameView.gameStart();
                }
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoStarted() {}

    class GameView extends TextureView implements TextureView.SurfaceTextureListener,
            View.OnTouchListener,

            methodZip {

        public GameView(Context context) {

            super(context);
            // The view listens to its own surface and touch events, so the loop can follow the
            // surface lifecycle.
            this.setSurfaceTextureListener(this);
            this.setOnTouchListener(this);

            // 1. 미디어 객체 생성 및 리소스 등록
            mSound = new Sound(getContext());

            // The countdown track is not set to loop, unlike the play BGM.
            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            // 게임 카운트 다운 BGM

            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            // 게임 플레이 중 BGM

            mBGM.setLooping(true); // 공통 BGM 처리 - 무한 재생

        }

    } // GameView class E

}
