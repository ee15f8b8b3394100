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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class EasyStage2_1_SurfaceView extends AppCompatActivity implements methodZip, RewardedVideoAdListener {

    private Context mContext;
    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;
    private MediaPlayer mBGM, mStartBGM;
    private boolean mMusic, mSoundEffect;
    private Sound mSound;

    /**
     * volatile so the UI-thread checks of the loop state see the latest value.
     */
    private volatile boolean mIsRunnable;
    private boolean mDialogState;
    private AlertDialog mAlertDialog;
    private GameView mGameView;
    private int mScreenWidth;
    private TextView mLifeShowText;
    private int mLife, mHP;
    private Ball mBall;
    private int mBlockCount;
    private boolean mBackPressed, mDeathOrGameOverSwitch;
    private RewardedVideoAd mRewardedVideoAd;
    private SurfaceHolder mSurfaceHolder;

    @Override
    public void onBackPressed() {

        // Both flags are set before the loop stops. The resume checks below read mBackPressed to
        // allow resuming even when the death/game-over flag is set.
        mDialogState = true;
        mBackPressed = true;

        // 스레드 정지
        if (mGameView != null) {
            mGameView.gameStop();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 두 개의 CheckBox를 서로 겹치지 않게 배치하기 위해서 Child LinearLayout을 사용한다.
                LinearLayout childLinearLayout = new LinearLayout(mContext);
                childLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                childLinearLayout.setGravity(Gravity.CENTER);

                CheckBox musicCheckBox = new CheckBox(mContext);
                musicCheckBox.setChecked(mMusic);
                musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mMusic = isChecked;

                        if (isChecked) {
                            musicStart();
                        } else {
                            musicPause();
                        }

                        mEditor.putBoolean("Music", isChecked).commit();
                    }
                });
                musicCheckBox.setText(getString(R.string.Music));
                musicCheckBox.setTextSize(20);
                musicCheckBox.setGravity(Gravity.CENTER);

                CheckBox soundCheckBox = new CheckBox(mContext);
                // Initial state comes from the stored preference (default true), not from
                // mSoundEffect.
                soundCheckBox.setChecked(mSP.getBoolean("Sound Effect", true));
                soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSoundEffect = isChecked;

                        mEditor.putBoolean("Sound Effect", isChecked).commit();
                    }
                });
                soundCheckBox.setText(getString(R.string.SoundEffect));
                soundCheckBox.setTextSize(20);
                soundCheckBox.setGravity(Gravity.CENTER);

                childLinearLayout.addView(musicCheckBox);
                childLinearLayout.addView(soundCheckBox);

                RadioGroup radioGroup = new RadioGroup(mContext);
                final RadioButton radioButton1 = new RadioButton(mContext);
                final RadioButton radioButton2 = new RadioButton(mContext);
                final RadioButton radioButton3 = new RadioButton(mContext);
                radioGroup.addView(radioButton1);
                radioGroup.addView(radioButton2);
                radioGroup.addView(radioButton3);
                radioGroup.setGravity(Gravity.CENTER);

                radioButton1.setChecked(true);
                radioButton1.setText(getString(R.string.GameResume));
                radioButton1.setTextSize(20);
                radioButton2.setText(getString(R.string.Restart));
                radioButton2.setTextSize(20);
                radioButton3.setText(getString(R.string.GoToMain));
                radioButton3.setTextSize(20);

                // childLinearLayout과 radioGroup을 LinearLayout에 추가시켜 Dialog에 세팅한다.
                LinearLayout dialogView = new LinearLayout(mContext);
                dialogView.setOrientation(LinearLayout.VERTICAL);
                dialogView.setGravity(Gravity.CENTER);
                dialogView.addView(childLinearLayout);
                dialogView.addView(radioGroup);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setView(dialogView); // View 세팅
                alertDialog.setTitle(getString(R.string.GamePauseTitle));
                alertDialog.setMessage(getString(R.string.GamePauseMessage));
                // Cancelable so the back key fires the cancel listener and resumes. Touching
                // outside is turned off on the created dialog, so only the buttons or back close
                // it.
                alertDialog.setCancelable(true).setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (radioButton1.isChecked()) {
                                    // Game Resume
                                    mDialogState = false;
                                    // 중지 시킨 스레드 다시 실행(단, 스레드가 실행중이지 않아야 하고, DeathOrGameOverSwitch가 false여야 하며,
                                    // 만일 true면 BackPressed인지 확인해야 함)
                                    if (mGameView != null && !mIsRunnable
                                            && (!mDeathOrGameOverSwitch || mBackPressed)) {
                                        // Cleared before restarting so the back-key exemption lets
                                        // through only one resume.
                                        mBackPressed = false;
                                        mGameView.gameStart();
                                    }
                                } else if (radioButton2.isChecked()) {
                                    // Restart
                                    soundRelease();
                                    musicStop();

                                    Intent intent = new Intent(EasyStage2_1_SurfaceView.this, EasyStage2_1_SurfaceView.class);
                                    startActivity(intent);
                                    // Zero animations make the restart look like an in-place
                                    // reset.
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                } else if (radioButton3.isChecked()) {
                                    // Go to main
                                    soundRelease();
                                    musicStop();

                                    // 인트로가 아닌 main으로 가도록 한다.
                                    Intent intent = new Intent(EasyStage2_1_SurfaceView.this, MainActivity.class);
                                    // false asks MainActivity to skip the intro and open the main
                                    // screen.
                                    intent.putExtra("Intro", false);
                                    // 기존 태스크를 비우고 새 태스크에서 MainActivity를 시작한다.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                    activityEnd();
                                }
                            }
                        });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Game Resume
                        mDialogState = false;
                        // 중지 시킨 스레드 다시 실행(단, 스레드가 실행중이지 않아야 하고, DeathOrGameOverSwitch가 false여야 하며,
                        // 만일 true면 BackPressed인지 확인해야 함)
                        if (mGameView != null && !mIsRunnable
                                && (!mDeathOrGameOverSwitch || mBackPressed)) {
                            // Same rule as the OK-button resume path; a back-key cancel of this
                            // dialog must behave like choosing Game Resume.
                            mBackPressed = false;
                            mGameView.gameStart();
                        }
                    }
                });
                AlertDialog _alertDialog = alertDialog.create();
                _alertDialog.setCanceledOnTouchOutside(false);
                _alertDialog.show();
            }
        });
    }

    public void musicStart() {

        // Background music only resumes while mBlockCount equals 108. At any other count, checking
        // the music box leaves the BGM paused even though mMusic becomes true.
        if (mBGM != null && mBlockCount == 108) {
            if (mMusic && !mBGM.isPlaying()) {
                mBGM.start();
            }
        }
    }

    public void musicPause() {

        if (mBGM != null && mBGM.isPlaying()) {
            mBGM.pause();
        }
    }

    /**
     * Releases and nulls both players. Call this only when leaving the activity, because
     * musicStart and musicPause then skip the null mBGM and nothing recreates it.
     */
    public void musicStop() {
        mStartBGM.stop();
        mStartBGM.release();
        mStartBGM = null;

        mBGM.stop();
        mBGM.release();
        mBGM = null;
    }

    public void soundRelease() {

        mSound.release();
        mSound = null;
    }

    // 소리 Release ~ 초기화
    public void soundReset() {

        mSound.release();
        mSound = null;

        mSound = new Sound(EasyStage2_1_SurfaceView.this);
    }

    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdClosed() {

        // The next rewarded ad is loaded as soon as one closes, so a revive offer can be ready
        // later.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem reward) {

        // Close Dialog
        mAlertDialog.cancel();

        adReviveDialog();
    }

    // 게임 화면 SurfaceView
    class GameView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, methodZip {

        public GameView(Context context) {
            super(context);

            // The holder callback and the touch listener are registered here. Sound and both
            // players are created once per view.
            getHolder().addCallback(this);

            mSurfaceHolder = getHolder();
            setOnTouchListener(this);

            mSound = new Sound(getContext());

            mStartBGM = MediaPlayer.create(getContext(), R.raw.easy_start_bgm);
            mBGM = MediaPlayer.create(getContext(), R.raw.easy_bgm);
            // Only the main BGM loops; the start BGM plays once.
            mBGM.setLooping(true);
        }

        public void firstRun1() {

            // Marks a dialog as open until OK is pressed; the dialog cannot be dismissed any other
            // way.
            mDialogState = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // setView를 위한 Layout 선언
                    RelativeLayout dialog = new RelativeLayout(mContext);
                    dialog.setGravity(Gravity.CENTER);

                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.drawable.tutorial_easy_stage2_1_1);
                    dialog.addView(imageView);
                    // Layout params exist only after addView, so sizing must follow it. With a
                    // 1080 px screen the width is 720 and the height (int)(720 / 1.007f) = 714.
                    imageView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    imageView.getLayoutParams().height = (int) (mScreenWidth / 1.5f / 1.007f);

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setView(dialog);
                    alertDialog.setTitle(R.string.EasyStage2_1_FirstRunTitle1);
                    alertDialog.setMessage(R.string.EasyStage2_1_FirstRunMessage1);
                    alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 음악 재생
                                    if (mMusic) {
                                        // Starts the BGM directly, without the block-count check
                                        // that musicStart applies.
                                        mBGM.start();
                                    }

                                    mDialogState = false;
                                    // 스레드 실행
                                    gameStart();

                                    // Close Dialog
                                    dialog.cancel();
                                }
                            });
                    AlertDialog _alertDialog = alertDialog.create();
                    _alertDialog.setCanceledOnTouchOutside(false);
                    _alertDialog.show();
                }
            });
        }

        public void firstRun2() {

            mDialogState = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // setView를 위한 Layout 선언
                    RelativeLayout dialog = new RelativeLayout(mContext);
                    dialog.setGravity(Gravity.CENTER);

                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.drawable.tutorial_easy_stage2_1_2);
                    dialog.addView(imageView);
                    imageView.getLayoutParams().width = (int) (mScreenWidth / 1.5f);
                    // With a 1080 px screen this gives 720 by (int)(720 / 1.33f) = 541.
                    imageView.getLayoutParams().height = (int) (mScreenWidth / 1.5f / 1.33f);

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setView(dialog);
                    alertDialog.setTitle(R.string.EasyStage2_1_FirstRunTitle2);
                    alertDialog.setMessage(R.string.EasyStage2_1_FirstRunMessage2);
                    alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // commit() writes synchronously on the UI thread, so the flag
                                    // is stored before the loop starts.
                                    mEditor.putBoolean("Easy Stage 2-1 First Run", false).commit();

                                    mDialogState = false;
                                    // 스레드 실행
                                    gameStart();

                                    // Close Dialog
                                    dialog.cancel();
                                }
                            });
                    AlertDialog _alertDialog = alertDialog.create();
                    _alertDialog.setCanceledOnTouchOutside(false);
                    _alertDialog.show();
                }
            });
        }
    }

    /**
     * Shown after a rewarded ad pays out. It cannot be cancelled, so OK is the only path back into
     * play.
     */
    public void adReviveDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.AdReviveMessage);
        alertDialog.setCancelable(false).setNegativeButton(getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialogState = false;
                        // Clearing the death/game-over flag lets later pause dialogs resume the
                        // loop without needing mBackPressed.
                        mDeathOrGameOverSwitch = false;

                        // 볼의 진행 방향이 하향이라면 반전시켜야 함.
                        if (mBall.getSpeedY() > 0) {
                            mBall.setSpeedY(-mBall.getSpeedY());
                        }

                        // 리바이브 후 생명 및 HP를 복구함.
                        // 생명
                        mLife = mSP.getInt("Life", 1);
                        mLifeShowText.setText(getString(R.string.LifeShow, mLife));
                        // HP
                        mHP = mSP.getInt("HP", 3);

                        // 스레드가 실행중이 아니면 실행
                        if (!mIsRunnable) {
                            mGameView.gameStart();
                        }

                        // Close Dialog
                        dialog.cancel();
                    }
                });

        AlertDialog _alertDialog = alertDialog.create();
        _alertDialog.setCanceledOnTouchOutside(false);
        _alertDialog.show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
