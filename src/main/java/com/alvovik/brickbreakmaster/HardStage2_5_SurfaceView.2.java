package com.alvovik.brickbreakmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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

public class HardStage2_5_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Context mContext;
    private GameView mGameView;

    private SurfaceHolder mSurfaceHolder;

    private MediaPlayer mStartBGM; // 배경음악 MediaPlayer선언
    private MediaPlayer mBGM;
    private Sound mSound;

    /**
     * Volatile so that a write made on another thread is seen by the dialog callbacks, which run
     * on the UI thread.
     */
    private volatile boolean mIsRunnable;
    private boolean mDialogState; // 다이얼로그 상태를 나타내는 변수
    private boolean mDeathOrGameOverSwitch; // 다이얼로그 활성화/비활성화 시 게임 일시정지를 결정하는 스위치

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private int mLife, mHP;

    private boolean mMusic;
    private boolean mSoundEffect;
    private boolean mBackPressed;

    private Ball mBall;

    private RewardedVideoAd mRewardedVideoAd;
    private AlertDialog mAlertDialog;
    private TextView mLifeShowText;
    private int mBlockCount;

    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {
        public GameView(Context context) {
            super(context);

            SurfaceHolder holder = getHolder();

            // SurfaceHolder 콜백 등록
            holder.addCallback(this);

            mSurfaceHolder = getHolder();

            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.hard_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.hard_bgm);
            // Only the main loop repeats. The start track plays once.
            mBGM.setLooping(true);
        }

    }

    @Override
    public void onBackPressed() {

        // Set both flags before stopping the game so the resume check below can get past a pending
        // death or game-over state.
        mDialogState = true;
        mBackPressed = true;


        if(mGameView != null ) mGameView.gameStop();
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);

                LinearLayout iconlayout = new LinearLayout(mContext);
                iconlayout.setOrientation(LinearLayout.HORIZONTAL);
                iconlayout.setGravity(Gravity.CENTER);

                CheckBox musicCheck = new CheckBox(mContext);
                musicCheck.setChecked(mMusic);
                musicCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mMusic = b;
                        if (mMusic) musicStart();
                        else musicPause();
                        // commit writes synchronously so the setting survives an immediate restart
                        // or exit.
                        mEditor.putBoolean("Music", (b)).commit();
                    }
                });
                musicCheck.setText(getString(R.string.Music));
                musicCheck.setTextSize(20);
                musicCheck.setGravity(Gravity.CENTER);

                CheckBox soundCheck = new CheckBox(mContext);
                // The initial state comes from preferences (default true), not from mSoundEffect.
                soundCheck.setChecked(mSP.getBoolean("Sound Effect", true));
                soundCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mSoundEffect = b;
                        mEditor.putBoolean("Sound Effect", (b)).commit();
                    }
                });
                soundCheck.setText(getString(R.string.SoundEffect));
                soundCheck.setTextSize(20);
                soundCheck.setGravity(Gravity.CENTER);

                iconlayout.addView(musicCheck); // CheckBox 레이아웃 추가
                iconlayout.addView(soundCheck);

                final RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton gameResumeRB, gameRestartRB, goToMainRB;
                gameResumeRB = new RadioButton(mContext);
                gameRestartRB = new RadioButton(mContext);
                goToMainRB = new RadioButton(mContext);
                radioGroup.addView(gameResumeRB);
                radioGroup.addView(gameRestartRB);
                radioGroup.addView(goToMainRB);
                radioGroup.setGravity(Gravity.CENTER);
                gameResumeRB.setChecked(true);
                gameResumeRB.setText(getString(R.string.GameResume));
                gameResumeRB.setTextSize(20);
                gameRestartRB.setText(getString(R.string.Restart));
                gameRestartRB.setTextSize(20);
                goToMainRB.setText(getString(R.string.GoToMain));
                goToMainRB.setTextSize(20);

                layout.addView(iconlayout);
                layout.addView(radioGroup);


                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setView(layout);
                builder.setTitle(getString(R.string.GamePauseTitle));
                builder.setMessage(getString(R.string.GamePauseMessage));
                builder.setCancelable(true)
                        .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (gameResumeRB.isChecked()) {
                                    mDialogState = false;
                                    // Resume only when the view exists, the game is not already
                                    // running, and either no death or game-over state is pending
                                    // or this pause came from the back key. Clearing mBackPressed
                                    // means a later pause without the back key no longer gets past
                                    // that pending state.
                                    if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                } else if (gameRestartRB.isChecked()) {
                                    // Release sound and music before starting the new instance of
                                    // this stage, which builds its own players.
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(HardStage2_5_SurfaceView.this, HardStage2_5_SurfaceView.class);
                                    startActivity(intent);
                                    // Zero animations make the restart look instant.
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (goToMainRB.isChecked()) {
                                    soundRelease();
                                    musicStop();
                                    Intent intent = new Intent(HardStage2_5_SurfaceView.this, MainActivity.class);
                                    intent.putExtra("Intro", false);
                                    // Clearing the task keeps the back key on the main screen from
                                    // returning to this stage.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0); // 화면전환 커스텀
                                    activityEnd();
                                }

                            }
                        });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDialogState = false;
                        // Cancelling with the back key resumes under the same rule as choosing
                        // resume and pressing OK.
                        if (mGameView != null && !mIsRunnable && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }

                });

                AlertDialog alert = builder.create();
                // Outside taps are ignored, but the back key still cancels because the builder is
                // cancelable.
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });

    }


    public void musicStart() {
        // Background music only restarts when mBlockCount is exactly 20, music is enabled and the
        // player is not already playing.
        if (mBGM != null && mBlockCount == 20 && mMusic && !mBGM.isPlaying()) mBGM.start();
    } // End musicStart() method


    public void musicPause() {
        if (mBGM != null && mBGM.isPlaying()) mBGM.pause();
    } // End musicPause() method


    /**
     * Releases both players and nulls the fields without checking them first, so call this at most
     * once. Afterwards musicStart and musicPause do nothing because they null-check mBGM.
     */
    public void musicStop() {

        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;


        mBGM.stop();
        mBGM.release();
        mBGM = null;

    } // End musicStop() method


    public void soundRelease() {

        // 사운드풀 해제
        mSound.release();
        mSound = null;

    } // End soundRelease() method


    /**
     * Replaces the current Sound with a fresh one built on the activity context.
     */
    public void soundReset() {

        // 사운드풀 해제
        mSound.release();
        mSound = null;

        // 새 사운드풀 생성
        mSound = new Sound(this);


    } // End soundReset() method


    public void loadRewardedVideoAd() {

        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Preload the next ad so it is ready for the next revive.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        // 다음 광고 미리 로드
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // mAlertDialog must already be set when the reward arrives. It is closed before the revive
        // dialog opens.
        mAlertDialog.cancel();

        adReviveDialog();

    }

    public void adReviveDialog() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(R.string.AdReviveMessage);
        // Not cancelable, so OK is the only way out, and it is the only path that restores the
        // game state.
        builder1.setCancelable(false)
                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    // Ok 버튼 선언
                    public void onClick(DialogInterface dialog, int id) {
                        mDialogState = false;
                        mDeathOrGameOverSwitch = false;

                        // Forces the vertical speed to be negative so the revived ball moves up
                        // the screen, not further down.
                        if (mBall.getSpeedY() > 0) mBall.setSpeedY(-mBall.getSpeedY());


                        // Life and HP are reloaded from preferences, defaulting to 1 and 3 when
                        // unset.
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));

                        mHP = mSP.getInt("HP", 3);


                        // Guard against starting the game loop a second time.
                        if (!mIsRunnable) mGameView.gameStart();

                        dialog.cancel();


                    } // End onClick method
                });


        AlertDialog alert = builder1.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }


}
